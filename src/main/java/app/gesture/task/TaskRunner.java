package app.gesture.task;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

// Runs tasks on the main thread, now or after a delay.

public final class TaskRunner
{
    public static void runOnMain(Function0<?> task) {
        new Handler(Looper.getMainLooper()).post(task::invoke);
    }

    // cancel(false) on the returned future stops a task that has not run yet
    public static Future<Object> runDelayed(long millis, Function0<?> task) {
        FutureTask<Object> future = new FutureTask<>(task::invoke);
        new Handler(Looper.getMainLooper()).postDelayed(future, millis);
        return future;
    }
}
