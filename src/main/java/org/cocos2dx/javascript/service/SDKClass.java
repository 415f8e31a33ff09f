/*
 * Lists what a bridge must provide. init takes a Context and getContext hands one back. There is
 * one method per forwarded activity callback, each taking the callback's own arguments, and
 * setGLSurfaceView receives the engine's view.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Base of a native SDK bridge: the activity hands its lifecycle calls on to it.
 */
public abstract class SDKClass {
    public abstract void init(Context context);
    public abstract Context getContext();
    public abstract void onStart();
    public abstract void onRestart();
    public abstract void onResume();
    public abstract void onPause();
    public abstract void onStop();
    public abstract void onDestroy();
    public abstract void onNewIntent(Intent intent);
    public abstract void onSaveInstanceState(Bundle outState);
    public abstract void onRestoreInstanceState(Bundle savedInstanceState);
    public abstract void onBackPressed();
    public abstract void onConfigurationChanged(Configuration newConfig);
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    /**
     * AppActivity does not call this; it forwards only the lifecycle, state, intent and result
     * callbacks.
     */
    public abstract void setGLSurfaceView(GLSurfaceView glSurfaceView);
}
