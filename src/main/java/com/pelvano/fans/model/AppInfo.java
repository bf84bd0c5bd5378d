/*
 * Holds a single instance through a nested holder class, which is created the first time
 * getInstance is called. login forwards the credentials and callback to NetworkRequest.login;
 * isLogin and getSMSCode have empty bodies.
 */
package com.pelvano.fans.model;

import com.baseproject.network.IHttpRequest;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.LoginResult;

public class AppInfo {

    private AppInfo() {

    }

    public static AppInfo getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static AppInfo instance = new AppInfo();
    }

    protected void isLogin(){

    }

    protected void getSMSCode(String mobile){

    }

    public void login(String mobile, String password, IHttpRequest.IHttpRequestCallBack<LoginResult> callback){
        NetworkRequest.login(mobile,password,callback);
    }
}
