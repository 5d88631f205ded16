// Stand-in for MPAndroidChart's AnimatedMoveViewJob (com.github.mikephil.charting), which no
// registry here serves: a pool of jobs that move a chart's viewport with an animation. There are no
// charts here, so a job holds its values and, when run, only goes back to the pool.
package com.github.mikephil.charting.jobs;

import android.view.View;

import java.util.ArrayList;

public class AnimatedMoveViewJob implements Runnable {

    private static final ArrayList<AnimatedMoveViewJob> pool = new ArrayList<>();

    // The library's ViewPortHandler and Transformer.
    protected Object mViewPortHandler;
    protected Object mTrans;
    protected float xValue;
    protected float yValue;
    protected View view;
    protected float xOrigin;
    protected float yOrigin;
    protected long duration;

    public AnimatedMoveViewJob(Object viewPortHandler, float xValue, float yValue, Object trans, View v,
                               float xOrigin, float yOrigin, long duration) {
        set(viewPortHandler, xValue, yValue, trans, v, xOrigin, yOrigin, duration);
    }

    private void set(Object viewPortHandler, float xValue, float yValue, Object trans, View v,
                     float xOrigin, float yOrigin, long duration) {
        this.mViewPortHandler = viewPortHandler;
        this.xValue = xValue;
        this.yValue = yValue;
        this.mTrans = trans;
        this.view = v;
        this.xOrigin = xOrigin;
        this.yOrigin = yOrigin;
        this.duration = duration;
    }

    /** A job taken from the pool (a new one when it is empty), set to these values. */
    public static AnimatedMoveViewJob getInstance(Object viewPortHandler, float xValue, float yValue, Object trans,
                                                  View v, float xOrigin, float yOrigin, long duration) {
        AnimatedMoveViewJob result;
        synchronized (pool) {
            result = pool.isEmpty() ? null : pool.remove(pool.size() - 1);
        }
        if (result == null) return new AnimatedMoveViewJob(viewPortHandler, xValue, yValue, trans, v, xOrigin, yOrigin, duration);
        result.set(viewPortHandler, xValue, yValue, trans, v, xOrigin, yOrigin, duration);
        return result;
    }

    public static void recycleInstance(AnimatedMoveViewJob instance) {
        synchronized (pool) {
            pool.add(instance);
        }
    }

    /**
     * In MPAndroidChart, run starts an animation lasting duration, and the job goes back to the
     * pool when that animation ends or is cancelled; here duration is never read and the job goes
     * back at once.
     */
    @Override
    public void run() {
        recycleInstance(this);
    }
}
