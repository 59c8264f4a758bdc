/*
 * Receives recognition callbacks from the remote service as a Binder stub and turns each one into
 * a Message for the handler given to setListenerHandler, so that the work runs on that handler's
 * thread and not on the Binder thread. Each callback packs its arguments into the Message obj or
 * arg fields. setListenerHandler has to be called before the first callback, because every Message
 * is built with the stored handler as its target.
 */
package com.huawei.hiai.asr;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class InternalAsrServerListener extends IAsrListener.Stub {
    /**
     * These codes are the message what values that the receiving handler switches on, so a change
     * here must be matched in that handler's switch.
     */
    protected static final int MSG_ON_BEGINNING_OF_SPEECH = 1;
    protected static final int MSG_ON_BUFFER_RECEIVED = 2;
    protected static final int MSG_ON_END = 10;
    protected static final int MSG_ON_END_OF_SPEECH = 3;
    protected static final int MSG_ON_ERROR = 4;
    protected static final int MSG_ON_EVENT = 9;
    protected static final int MSG_ON_INIT = 5;
    protected static final int MSG_ON_LEXICON_UPDATE = 11;
    protected static final int MSG_ON_PARTIAL_RESULTS = 7;
    protected static final int MSG_ON_RECORD_END = 13;
    protected static final int MSG_ON_RECORD_START = 12;
    protected static final int MSG_ON_RESULTS = 6;
    protected static final int MSG_ON_RMS_CHANGED = 8;

    /**
     * Target of every posted Message; the owner replaces the whole listener object rather than
     * resetting this field.
     */
    private Handler listenerHandler;

    /**
     * set listener handler to send module.
     *
     * @param handler Handler
     */
    public void setListenerHandler(Handler handler) {
        this.listenerHandler = handler;
    }

    @Override
    public void onBeginningOfSpeech() {
        Message.obtain(this.listenerHandler, MSG_ON_BEGINNING_OF_SPEECH).sendToTarget();
    }

    @Override
    public void onBufferReceived(byte[] bytes) {
        Message.obtain(this.listenerHandler, MSG_ON_BUFFER_RECEIVED, bytes).sendToTarget();
    }

    @Override
    public void onEndOfSpeech() {
        Message.obtain(this.listenerHandler, MSG_ON_END_OF_SPEECH).sendToTarget();
    }

    @Override
    public void onRecordEnd() {
        Message.obtain(this.listenerHandler, MSG_ON_RECORD_END).sendToTarget();
    }

    @Override
    public void onError(int i) {
        // The int is boxed, so the receiver must cast obj back to Integer, not read arg1.
        Message.obtain(this.listenerHandler, MSG_ON_ERROR, Integer.valueOf(i)).sendToTarget();
    }

    @Override
    public void onInit(Bundle bundle) {
        Message.obtain(this.listenerHandler, MSG_ON_INIT, bundle).sendToTarget();
    }

    @Override
    public void onRecordStart() {
        Message.obtain(this.listenerHandler, MSG_ON_RECORD_START).sendToTarget();
    }

    @Override
    public void onResults(Bundle bundle) {
        Message.obtain(this.listenerHandler, MSG_ON_RESULTS, bundle).sendToTarget();
    }

    @Override
    public void onPartialResults(Bundle bundle) {
        Message.obtain(this.listenerHandler, MSG_ON_PARTIAL_RESULTS, bundle).sendToTarget();
    }

    @Override
    public void onRmsChanged(float f) {
        // The float is boxed as a Float in obj because Message has no float argument field.
        Message.obtain(this.listenerHandler, MSG_ON_RMS_CHANGED, Float.valueOf(f)).sendToTarget();
    }

    @Override
    public void onEnd() {
        Message.obtain(this.listenerHandler, MSG_ON_END).sendToTarget();
    }

    @Override
    public void onEvent(int i, Bundle bundle) {
        // The event id is copied into both arg1 and arg2, and the bundle goes into obj.
        Message.obtain(this.listenerHandler, MSG_ON_EVENT, i, i, bundle).sendToTarget();
    }

    @Override
    public void onLexiconUpdated(String str, int i) {
        // The int goes into both arg1 and arg2, and the String into obj, so the receiver casts obj
        // to String.
        Message.obtain(this.listenerHandler, MSG_ON_LEXICON_UPDATE, i, i, str).sendToTarget();
    }
}
