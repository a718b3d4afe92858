/*
 * Tracks activities through the application lifecycle callbacks that init registers, so init must
 * run before getInstance. Created activities are pushed on activityStack and removed when
 * destroyed, and topActivity follows the last resumed one. hasBackActivity and getPreviousActivity
 * read the stack to find the activity beneath the current one.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Keeps the stack of created activities and the most recently resumed one.
 */
public class SwipeBackActivityManager implements Application.ActivityLifecycleCallbacks {
    
   
      public Stack<Activity> activityStack = new Stack<>();
    
      public Activity topActivity = null;
    
    
      public static SwipeBackActivityManager getInstance() {
        SwipeBackActivityManager manager = instance;
        if (manager == null) {
            // Throws rather than creating an instance here, because only init registers the
            // instance for lifecycle events.
            throw new IllegalAccessError("the QMUISwipeBackActivityManager is not initialized; " +
                    "please call QMUISwipeBackActivityManager.init(Application) in your application.");
        }
        return instance;
    }
    
    public static  SwipeBackActivityManager instance;
   
      public static void init( Application app) {
        // Repeat calls do nothing, so the callbacks are registered only once.
        if (null == instance) {
            instance = new SwipeBackActivityManager();
            app.registerActivityLifecycleCallbacks(instance);
        }
    }
    
      public boolean hasBackActivity() {
        // With exactly two entries, the bottom one must not be finishing. Example: stack [A, B]
        // with A finishing gives false, while [A, B, C] gives true regardless.
        return activityStack.size() > 2 ||
                (activityStack.size() == 2 && !activityStack.get(0).isFinishing());
    }
    
     // Returns the activity below the given one; falls back to the second activity from the top.
     public Activity getPreviousActivity(Activity first) {
        Activity last;
        try {
            if (activityStack.size() <= 1) {
                return null;
            }
            // Second entry from the top; with stack [A, B, C] this is B.
            last = activityStack.get(activityStack.size() - 2);
        } catch (Exception e) {
            return null;
        }
        try {
            // When first is that second-from-top entry, step one further down. Example: first B in
            // [A, B, C] returns A, and first A in [A, B] (index 0) returns B, the top.
            if (first.equals(last)) {
                int index = activityStack.indexOf(first);
                if (index > 0) {
                    return activityStack.get(index - 1);
                } else if (activityStack.size() == 2) {
                    return activityStack.lastElement();
                }
            }
        } catch (Exception ignored) {
        }
        return last;
    }
    
    @Override
    public void onActivityCreated( Activity activity, Bundle savedInstanceState) {
        // Set here only while it is still null; after that, onActivityResumed drives it.
        if (topActivity == null) {
            topActivity = activity;
        }
        activityStack.add(activity);
    }
    
    @Override
    public void onActivityDestroyed( Activity activity) {
        activityStack.remove(activity);
        // topActivity is cleared only when the stack empties; otherwise it keeps its value until
        // the next resume.
        if (activityStack.isEmpty()) {
            topActivity = null;
        }
    }
    
    @Override
    public void onActivityResumed( Activity activity) {
        topActivity = activity;
    }
    
    @Override
    public void onActivityStarted( Activity activity) {
    
    }
    
    @Override
    public void onActivityStopped( Activity activity) {
    
    }
    
    @Override
    public void onActivityPaused( Activity activity) {
    
    }
    
    @Override
    public void onActivitySaveInstanceState( Activity activity,  Bundle outState) {

    }


}
