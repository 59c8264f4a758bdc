/*
 * Client entry point for speech recognition: it binds to the recognition service on construction
 * and runs every command on a worker HandlerThread that all instances share. Public calls are
 * wrapped as MSG_PUT_MESSAGE. On the worker thread handlePutMessage either runs the command or,
 * while binding is still pending, parks it in mPendingTasks until the connection callback replays
 * it. Service callbacks come through InternalAsrServerListener to InternalHandle, which runs on
 * the same looper and forwards errors and results to the VoiceListener from the latest start.
 * destroy drops queued work and queues MSG_DESTROY, which unbinds and releases the handler.
 */
package com.huawei.hiai.asr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.huawei.hiai.pdk.pluginservice.IPluginService;
import com.huawei.hiai.pdk.utils.HiAILog;

import java.util.concurrent.LinkedBlockingQueue;

public class VoiceRecognizer {
    private static final boolean IS_DBG = false;

    /**
     * Work-handler codes. MSG_PUT_MESSAGE carries one of the other three as its obj.
     */
    private static final int MSG_START = 1;

    private static final int MSG_CANCEL = 2;

    private static final int MSG_DESTROY = 3;

    private static final int MSG_PUT_MESSAGE = 4;

    private static final String TAG = "VoiceRecognizer";

    /**
     * Static, so one lock guards the HandlerThread shared by all instances.
     */
    private static final Object THREAD_LOCK = new Object();

    /**
     * Also static, so a single lock serializes access to mHandler across all instances.
     */
    private static final Object HANDLER_LOCK = new Object();

    /**
     * Created lazily and replaced only if it has died, so all recognizers normally share one
     * worker thread and one looper.
     */
    private static HandlerThread sHandlerThread = null;

    private final Context mContext;

    private Connection mConnection;

    private IAsrService mService;

    /**
     * Volatile because the connection callbacks may set it off the worker thread while
     * handlePutMessage reads it on the worker. It is also set to true when the bind fails, so that
     * commands run and report an error instead of waiting.
     */
    private volatile boolean mIsBindDone = false;

    private InternalHandle mInternalHandle = null;

    /**
     * The Binder object passed to the service. It gets a fresh instance on disconnect and becomes
     * null after destroy.
     */
    private InternalAsrServerListener mListener = new InternalAsrServerListener();

    /**
     * Holds unwrapped command messages while the bind is pending. It is filled on the worker
     * thread and cleared by destroy and by disconnect.
     */
    private final LinkedBlockingQueue<Message> mPendingTasks = new LinkedBlockingQueue<>();

    /**
     * Null after releaseHandler, and every use checks for null under HANDLER_LOCK.
     */
    private Handler mHandler = null;

    /**
     * Service Connection
     */
    private class Connection implements ServiceConnection {
        /**
         * Posting to the worker keeps changes to mService and mIsBindDone in order with the
         * commands. If the handler is gone or post returns false, it runs inline on the callback
         * thread.
         */
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            HiAILog.w(TAG, "onServiceConnected");

            boolean isHandlerSuccess = false;
            synchronized (HANDLER_LOCK) {
                if (mHandler != null) {
                    isHandlerSuccess = mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onHiAiServiceConnected(name, service);
                        }
                    });
                }
            }
            if (!isHandlerSuccess) {
                onHiAiServiceConnected(name, service);
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            boolean isHandlerSuccess = false;
            synchronized (HANDLER_LOCK) {
                if (mHandler != null) {
                    isHandlerSuccess = mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onHiAiServiceDisconnected(name);
                        }
                    });
                }
            }
            if (!isHandlerSuccess) {
                onHiAiServiceDisconnected(name);
            }

            HiAILog.d(TAG, "onServiceDisconnected - Success");
        }
    }

    /**
     * initHandler must come before connectToService, because a failed bind at once calls
     * mListener.onError, which needs its handler, and the connection callbacks post to mHandler.
     */
    public VoiceRecognizer(Context context) {
        mContext = context;
        initHandler();
        connectToService();
    }

    /**
     * In plugin mode the service binder is only an entry point, and the recognition binder is
     * fetched from it with getSplitBinder. If that call throws, mService is not set here.
     * mIsBindDone becomes true either way, so queued and later commands run and
     * checkOpenConnection reports error 5 when no service exists.
     */
    private void onHiAiServiceConnected(ComponentName name, IBinder service) {
        if (RecognizerUtil.isSupportPlugin(mContext)) {
            // 服务连接成功后, 首先得到splitbinder
            IPluginService plugIn = IPluginService.Stub.asInterface(service);
            IBinder chainBinder;
            try {
                chainBinder = plugIn.getSplitBinder(65536);
                mService = IAsrService.Stub.asInterface(chainBinder);
                HiAILog.w(TAG, "onServiceConnected getBinder.");
            } catch (RemoteException e) {
                HiAILog.w(TAG, "onServiceConnected RemoteException!");
            }
        } else {
            mService = IAsrService.Stub.asInterface(service);
        }
        if (mService == null) {
            HiAILog.e(TAG, "mService = null");
        }
        mIsBindDone = true;
        HiAILog.d(TAG, "onServiceConnected - Success");
        // Runs after mIsBindDone is set, so the commands replayed from the queue find the service.
        executePendingTasks();
    }

    /**
     * A fresh mListener is set so that commands after a reconnect still get callbacks. Pending
     * commands are discarded, not kept for a reconnect.
     */
    private void onHiAiServiceDisconnected(ComponentName name) {
        mService = null;
        mIsBindDone = false;
        mListener = new InternalAsrServerListener();
        // The new listener must get the handler at once, because its callbacks would otherwise
        // have no Message target.
        mListener.setListenerHandler(mInternalHandle);
        mPendingTasks.clear();
    }

    private void executePendingTasks() {
        synchronized (HANDLER_LOCK) {
            // After destroy the handler is null, so any leftover queued commands stay unsent.
            if (mPendingTasks.isEmpty() || mHandler == null) {
                return;
            }
            HiAILog.d(TAG, "handle pending tasks");
            while (!mPendingTasks.isEmpty()) {
                // poll may still return null if destroy clears the queue from another thread
                // between the isEmpty check and the poll.
                Message msg = mPendingTasks.poll();
                if (msg == null) {
                    continue;
                }
                // These are the unwrapped commands, so they go straight to
                // handleWorkHandlerMessage in their original order.
                mHandler.sendMessage(msg);
            }
        }
    }

    @Deprecated
    public void startPermissionRequestForEngine() {
        HiAILog.e(TAG, "permission will request by engine self");
    }

    /**
     * Binds only once per instance. On failure mConnection stays set and mIsBindDone becomes true,
     * so later commands take the run path and report error 5 instead of queueing.
     */
    private void connectToService() {
        if (mConnection == null) {
            mConnection = new Connection();
            boolean isSuccess = RecognizerUtil.connectToService(mContext, mConnection);
            if (!isSuccess) {
                HiAILog.i(TAG, "will send error message to client");
                mIsBindDone = true;
                mListener.onError(5);
            }
        }
    }

    /**
     * Returns the live service, or reports error 5 through mListener and returns null. The report
     * travels to InternalHandle as MSG_ON_ERROR.
     */
    private IAsrService checkOpenConnection() {
        if (mService != null) {
            return mService;
        }
        if (mListener != null) {
            mListener.onError(5);
        }
        HiAILog.e(TAG, "not connected to the recognition service");
        return null;
    }

    /**
     * Both handlers share the worker looper, so commands and service callbacks are handled one at
     * a time on that thread.
     */
    private void initHandler() {
        mInternalHandle = new InternalHandle(getWorkThreadLooper());
        mListener.setListenerHandler(mInternalHandle);
        createHandler();
    }

    /**
     * message work
     *
     * @param msg
     */
    private void handleWorkHandlerMessage(Message msg) {
        HiAILog.d(TAG, "handleMessage: " + msg.what);

        switch (msg.what) {
            case MSG_START: {
                final InputArgs args = (InputArgs) msg.obj;
                handleStartDetect(args);
                break;
            }
            case MSG_CANCEL:
                handleCancelDetect();
                break;
            case MSG_DESTROY:
                handleDestroy();
                break;
            case MSG_PUT_MESSAGE:
                handlePutMessage(msg);
                break;
            default:
                HiAILog.d(TAG, "handleMessage default");
                break;
        }
    }

    /**
     * start recognize
     *
     * @param recognizerIntent
     * @param listener
     */
    public void startDetect(final Intent recognizerIntent, VoiceListener listener) {
        // Goes through putMessage like every public command, so the caller's thread never touches
        // the service.
        putMessage(Message.obtain(null, MSG_START, new InputArgs(recognizerIntent, listener)));
    }

    /**
     * cancel recognize
     */
    public void canceDetect() {
        putMessage(Message.obtain(null, MSG_CANCEL));
    }

    /**
     * recognizer start detect
     *
     * @param inputArgsmMessage
     */
    private void handleStartDetect(final InputArgs inputArgsmMessage) {
        // The listener is set before the connection check so that error 5 from checkOpenConnection
        // reaches this caller.
        mInternalHandle.setInternalListener(inputArgsmMessage.voiceListener);
        final IAsrService service = checkOpenConnection();
        if (service == null) {
            return;
        }
        try {
            service.startVoiceDetect(inputArgsmMessage.intent, mListener);
            HiAILog.d(TAG, "service start detect command succeeded");
        } catch (RemoteException e) {
            HiAILog.e(TAG, "startDetect() failed", e);
            // A failed start is reported as error 5, while a failed cancel below is only logged.
            mListener.onError(5);
        }
    }

    /**
     * cancel recognizer
     */
    private void handleCancelDetect() {
        final IAsrService service = checkOpenConnection();
        if (service == null) {
            return;
        }
        try {
            // Uses the same listener object given to startVoiceDetect, unless a disconnect has
            // replaced it since.
            service.cancelVoiceDetect(mListener);
            HiAILog.d(TAG, "service start detect command succeeded");
        } catch (RemoteException e) {
            HiAILog.e(TAG, "startDetect() failed", e);
        }
    }

    /**
     * destroy work
     */
    private void handleDestroy() {
        HiAILog.d(TAG, "handleDestroy");
        // Cancels any running detection before unbinding, and ignores a failure because the
        // binding is dropped anyway.
        if (mService != null) {
            try {
                mService.cancelVoiceDetect(mListener);
            } catch (final RemoteException e) {
                // ignored, the connection is released below anyway
            }
        }
        // Clearing the listener makes InternalHandle drop any callbacks that arrive after destroy.
        mInternalHandle.voiceListener = null;
        mPendingTasks.clear();
        if (mConnection != null) {
            try {
                // unbindService throws IllegalArgumentException for a connection that is not
                // registered, and that is logged instead of escaping to the worker thread.
                mContext.unbindService(mConnection);
            } catch (IllegalArgumentException e) {
                HiAILog.e(TAG, "destroy exception,e:" + e.getMessage());
            }
        }
        // From here on, putMessage and the remove call do nothing, and connection callbacks run
        // inline.
        releaseHandler();
        // A null connection makes handlePutMessage drop every command still queued behind
        // MSG_DESTROY.
        mConnection = null;
        mService = null;
        mListener = null;
    }

    /**
     * put message to buffer
     *
     * @param message
     */
    private void putMessage(Message message) {
        // Wrapping the command defers the run-or-queue choice to the worker thread, where mService
        // and mIsBindDone are changed.
        sendMessageToWorkHandler(Message.obtain(null, MSG_PUT_MESSAGE, message));
    }

    /**
     * handle put message
     *
     * @param msg
     */
    private void handlePutMessage(Message msg) {
        if (msg == null) {
            return;
        }
        if (!(msg.obj instanceof Message)) {
            return;
        }
        Message message = (Message) msg.obj;
        // If there is no service and the binding is still in progress, the command waits. If the
        // binding failed or gave no service, the command runs and reports error 5. If the
        // connection is null (after destroy), the command is dropped.
        if (mService == null && (isConnectionNull() || !mIsBindDone)) {
            if (!isConnectionNull()) {
                // queued until the service is connected
                mPendingTasks.offer(message);
            }
        } else {
            handleWorkHandlerMessage(message);
        }
    }

    private boolean isConnectionNull() {
        return mConnection == null;
    }

    /**
     * destroy the connction between client and service
     */
    public void destroy() {
        HiAILog.d(TAG, "destroy");
        // A null token removes every message and callback queued on mHandler, but not those on
        // InternalHandle. Commands sent after this line still arrive behind MSG_DESTROY and are
        // then dropped.
        removeCallbacksAndMessages(null);
        mPendingTasks.clear();
        putMessage(Message.obtain(null, MSG_DESTROY));
    }

    /**
     * initHandler calls this twice and gets the same looper unless the thread died in between.
     * getLooper waits until the new thread has prepared its looper.
     */
    private Looper getWorkThreadLooper() {
        synchronized (THREAD_LOCK) {
            if (sHandlerThread == null || !sHandlerThread.isAlive()) {
                HiAILog.i(TAG, "new a thread");
                sHandlerThread = new HandlerThread(TAG);
                sHandlerThread.start();
            }
            return sHandlerThread.getLooper();
        }
    }

    /**
     * create Handle
     */
    private void createHandler() {
        synchronized (HANDLER_LOCK) {
            // main handler which work in handlerThread
            this.mHandler = new Handler(getWorkThreadLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    handleWorkHandlerMessage(msg);
                }
            };
        }
    }

    /**
     * release Handler
     */
    private void releaseHandler() {
        synchronized (HANDLER_LOCK) {
            this.mHandler = null;
        }
    }

    private void sendMessageToWorkHandler(Message msg) {
        synchronized (HANDLER_LOCK) {
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
        }
    }

    private void removeCallbacksAndMessages(Object token) {
        synchronized (HANDLER_LOCK) {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(token);
            }
        }
    }

    /**
     * param bean
     */
    private static class InputArgs {
        /**
         * Carries the start arguments as the obj of MSG_START.
         */
        final Intent intent;

        final VoiceListener voiceListener;

        InputArgs(Intent intent, VoiceListener listener) {
            this.intent = intent;
            this.voiceListener = listener;
        }
    }

    /**
     * handle class
     */
    private static class InternalHandle extends Handler {
        /**
         * Written and read only on the worker looper. Each start overwrites it, so callbacks go to
         * the listener from the latest start.
         */
        private VoiceListener voiceListener;

        InternalHandle(Looper loop) {
            super(loop);
        }

        public void setInternalListener(VoiceListener listener) {
            this.voiceListener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            HiAILog.d(TAG, "internal handleMessage");
            // Callbacks that arrive before any start or after destroy are dropped here.
            if (voiceListener == null) {
                HiAILog.d(TAG, "handleMessage listener is null!");
                return;
            }
            // Only the error and results codes reach the VoiceListener; every other callback code
            // is logged and dropped.
            switch (msg.what) {
                case InternalAsrServerListener.MSG_ON_ERROR:
                    voiceListener.onError((Integer) msg.obj);
                    break;
                case InternalAsrServerListener.MSG_ON_RESULTS:
                    voiceListener.onResults((Bundle) msg.obj);
                    break;
                default:
                    HiAILog.d(TAG, "mInternalHandler handleMessage default");
                    break;
            }
        }
    }

}
