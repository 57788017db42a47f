// Stand-in for the AMPS mediation SDK: the slot and network config the host loads an adapter with.
package xyz.calretra.amps.model;

import xyz.calretra.amps.init.AMPSInitAdapterConfig;

public class AMPSAdapterModel {

    private final String spaceId;
    private final AMPSInitAdapterConfig initAdapterConfig;

    public AMPSAdapterModel(String spaceId, AMPSInitAdapterConfig initAdapterConfig) {
        this.spaceId = spaceId;
        this.initAdapterConfig = initAdapterConfig;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public AMPSInitAdapterConfig getInitAdapterConfig() {
        return initAdapterConfig;
    }
}
