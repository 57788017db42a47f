package com.mvvmlibrary.base.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base screen: sets the content from layoutId(), binds it into mDatabind through the binding class
 * DB's static bind(View), then runs setupStatusBar(), initView() and initListener() in that order.
 */
abstract class BaseVmDbActivity<VM : ViewModel, DB : ViewBinding> : AppCompatActivity() {

    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun setupStatusBar() {}

    open fun initListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        @Suppress("UNCHECKED_CAST")
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<DB>
        @Suppress("UNCHECKED_CAST")
        mDatabind = bindingClass.getMethod("bind", View::class.java).invoke(null, root) as DB
        setupStatusBar()
        initView(savedInstanceState)
        initListener()
    }
}
