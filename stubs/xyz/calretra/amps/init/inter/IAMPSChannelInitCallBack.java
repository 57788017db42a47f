// Stand-in for the AMPS mediation SDK: how a network's init mediator answers.
package xyz.calretra.amps.init.inter;

import xyz.calretra.amps.common.AMPSError;

public interface IAMPSChannelInitCallBack {

    void successCallBack();

    void failCallBack(AMPSError error);
}
