/*
 * Coordinates which snackbar callback is on screen, using one current record and at most one
 * queued next record. Each record holds a weak reference to its Callback and a duration. show
 * queues or refreshes a callback and asks the current one to dismiss (event 4); when its view
 * reports back through onDismissed, next becomes current and gets onShow. Timeouts are delayed
 * messages on a main-looper Handler with the record as token; onTimeout dismisses with event 2.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SnackbarManager {
    public static SnackbarManager instance;

    public interface Callback{
        public void onShow();
        public void onDismiss(int event);
    }
    public static class Record{
        public boolean paused;
        public int duration;
        /**
         * A weak reference means a record does not keep its callback alive; once the callback is
         * collected, matches fails and dispatchDismiss returns false.
         */
        public final WeakReference<Callback> callbackRef;
        public Record(int duration,Callback callback){
            callbackRef = new WeakReference<>(callback);
            this.duration = duration;
        }

        public boolean matches(Callback callback){
            // Identity comparison; a null callback never matches.
            return callback != null && callbackRef.get() == callback;
        }
    }

    public final Object lock = new Object();
    public final Handler handler;
    public Record next;
    public Record current;

    public SnackbarManager(){
        // Message code 0 carries a Record whose timeout elapsed; any other code returns false and
        // is left unhandled.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch(msg.what){
                    case 0:
                        onTimeout((Record)msg.obj);
                        return true;
                }
                return false;
            }
        });
    }

    public static SnackbarManager getInstance() {
        if (instance == null){
            instance = new SnackbarManager();
        }
        return instance;
    }
    public final boolean dispatchDismiss(Record record, int event){
        // Removes the record's pending timeout message, whose token is the record, then notifies
        // the callback. False means the callback is gone and nothing was sent.
        final Callback callback = record.callbackRef.get();
        if (callback!=null){
            handler.removeCallbacksAndMessages(record);
            callback.onDismiss(event);
            return true;
        }
        else {
            return false;
        }
    }

    public void dismiss(Callback callback,int possibleEvent){
        synchronized(lock){
            if (isCurrent(callback)){
                dispatchDismiss(current,possibleEvent);
            }
            else if (isNext(callback)){
                dispatchDismiss(next,possibleEvent);
            }
        }
    }

    public void onTimeout(Record record){
        synchronized (lock){
            // A timeout for a record that is neither current nor next is ignored.
            if (current == record || next==record){
                dispatchDismiss(record, 2);
            }
        }
    }

    public boolean isTracked(Callback callback){
        synchronized(lock){
            return isCurrent((callback)) || isNext((callback));
        }
    }

    public final boolean isCurrent(Callback callback){
        return current != null && current.matches(callback);
    }

    public final boolean isNext(Callback callback){
        return next != null && next.matches(callback);
    }



    public void onDismissed(Callback callback){
        synchronized(lock){
            // Only the current record's dismissal advances the queue, promoting a waiting next
            // record.
            if (isCurrent(callback)){
                current = null;
                if (next != null){
                    showNext();
                }
            }
        }
    }

    public void pause(Callback callback){
        synchronized(lock){
            // Starts or restarts the current record's timeout.
            if(isCurrent(callback)){
                scheduleTimeout(current);
            }
        }
    }

    public void pauseTimeout(Callback callback){
        synchronized(lock){
            // The paused flag lets resume know a timeout must be rescheduled.
            if(isCurrent(callback) && !current.paused){
                current.paused = true;
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resume(Callback callback){
        synchronized(lock){
            if(isCurrent(callback) && current.paused){
                current.paused = false;
                scheduleTimeout(current);
            }
        }
    }
    /**
     * Durations: -2 never times out, positive values are milliseconds, -1 gives 1500 ms, and 0 or
     * other negatives give 2750 ms. For example, duration 0 fires 2750 ms later. Any earlier
     * timeout for the record is removed first.
     */
    public final void scheduleTimeout(Record record){
        int ms;
        // -2: shown until dismissed, no timeout
        if(record.duration == -2){
            return;
        }
        if(record.duration>0){
            ms = record.duration;
        }
        // -1: short duration
        else if (record.duration == -1){
            ms = 1500;
        }
        else{
            ms = 2750;
        }
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(
                Message.obtain(handler, 0, record),
                ms
        );
    }

    public void show(int duration, Callback callback){
        synchronized (lock){
            // For the current callback, only the duration is updated and its timeout restarted.
            // Otherwise the callback becomes next, replacing any earlier next, and the current one
            // is told to dismiss with event 4. If there is no current record or its callback was
            // collected, next is shown at once.
            if (isCurrent(callback)){
                current.duration = duration;
                handler.removeCallbacksAndMessages(current);
                scheduleTimeout(current);
                return;
            }
            else if (isNext(callback)){
                next.duration = duration;
            }
            else{
                next = new Record(duration, callback);
            }
            if (current!=null && dispatchDismiss(current, 4)){
                return;
            }
            else{
                current = null;
                showNext();
            }
        }
    }

    /**
     * Promotes next to current and calls onShow; if its callback was collected, current stays
     * null. No timeout is scheduled here.
     */
    public final void showNext(){
        if(next != null){
            current = next;
            next = null;
            final Callback callback = current.callbackRef.get();
            if(callback != null){
                callback.onShow();
            }else{
                current = null;
            }
        }
    }
}
