/*
 * Wraps an ad plugin that is loaded by class name at run time and drives it only through
 * reflection. init builds the plugin with its no-argument constructor through the Application's
 * class loader. setInterface, load, show and isReady then forward by method name to the plugin
 * instance held in loader. setInterface must come first, because load and show report failures
 * through the listener it stores. Any reflection failure is printed and, in setInterface, show and
 * load, also ends the ad with onClose.
 */
package com.qy.sdk.Interfaces;

import android.app.Activity;
import android.app.Application;

import com.qy.sdk.RDCpplict;

import java.lang.reflect.Constructor;

/**
 * 广告加载接口方法
 * 初始化各个插件
 */

public abstract class ViewInterface {
    protected Application application;//平台Application
    /**
     * Set true once the plugin is constructed, then refreshed from the plugin on each isReady
     * call.
     */
    private boolean isReady = false;//广告存储状态
    /**
     * Becomes true only after a plugin load call returns without throwing, so show loads at most
     * once before showing.
     */
    private boolean isLoad = false;//广告存储状态
    private Object loader = null;//插件实体
    private RDInterface rdInterface;//广告监听管理器

    /**
     * 解析插件！校验是否正确
     */
    protected void init(String name) {
        // A null application is reported here and then makes loadClass throw inside the try,
        // leaving loader null and isReady false.
        application = RDCpplict.application;
        if (application == null)
            System.err.println("Application未被正确初始化");
        try {
            Class<?> clazz = application
                    .getClassLoader().loadClass(
                            name);
            Constructor<?> constructor = clazz.getConstructor();
            loader = constructor
                    .newInstance();
            // Reached only when loading and construction both succeed.
            isReady = true;
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("广告插件加载失败，请尝试重启应用,如一直这样请尝试在RDSDK.init初始化完成后延时100毫秒再使用");
        }
    }

    /**
     * 设置广告在界面的生命周期
     *
     * @param activity 操作界面
     */
    public void setInterface(Activity activity, RDInterface anInterface) {
        this.rdInterface = anInterface;
        // Falls back to a listener with no overrides so later onError and onClose calls still have
        // a target.
        if (rdInterface == null) rdInterface = new EmptyInterface();
        try {
            loader.getClass().getMethod(
                    "setInterface",
                    Activity.class,
                    RDInterface.class).invoke(loader, activity, rdInterface);//反射调用插件操作方法
        }catch (Exception e){
            e.printStackTrace();
            // Reflection failure ends the ad through onClose so the caller can move on.
            rdInterface.onClose();
        }
    }

    /**
     * 展示插件
     */
    public void show() {
        // A plugin that never loaded is reported as an error followed by onClose, without calling
        // load.
        if (loader == null) {
            rdInterface.onError("加载插件失败，请检查lt文件是否正确放置");
            rdInterface.onClose();
            return;
        }
        if (!isLoad)
            load();
        try {
            loader.getClass().getMethod("show").invoke(loader);
        }catch (Exception e){
            e.printStackTrace();
            rdInterface.onClose();
        }
    }

    /**
     * 加载插件
     */
    public void load() {
        try {
            loader.getClass().getMethod("load").invoke(loader);
            isLoad = true;
        }catch (Exception e){
            e.printStackTrace();
            // The message depends on whether the SDK finished starting, and both branches then
            // close.
            if (RDCpplict.isReady())
                rdInterface.onError("异常错误");
            else
                rdInterface.onError("SDK尚未初始化完成");
            rdInterface.onClose();
            return;
        }
    }

    /**
     * 获取当前广告类的加载状态
     */
    public boolean isReady() {
        if (loader == null) return false;
        try {
            // If this call throws, the last stored value is returned; a plugin that constructed
            // but lacks isReady therefore reports true from init.
            isReady  = (Boolean) loader.getClass().getMethod("isReady").invoke(loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isReady;
    }
    /**
     * Has no overrides, so it inherits whatever default callbacks RDInterface defines.
     */
    private class EmptyInterface extends RDInterface {}
}
