// Stand-in for MPAndroidChart's MoveViewJob (com.github.mikephil.charting), which no registry here
// serves: a pool of jobs that move a chart's viewport. There are no charts here, so a job holds its
// values and, when run, only goes back to the pool.
package com.github.mikephil.charting.jobs;

import android.view.View;

import java.util.ArrayList;

public class MoveViewJob implements Runnable {

    private static final ArrayList<MoveViewJob> pool = new ArrayList<>();

    // The library's ViewPortHandler and Transformer.
    protected Object mViewPortHandler;
    protected Object mTrans;
    protected float xValue;
    protected float yValue;
    protected View view;

    public MoveViewJob(Object viewPortHandler, float xValue, float yValue, Object trans, View v) {
        this.mViewPortHandler = viewPortHandler;
        this.xValue = xValue;
        this.yValue = yValue;
        this.mTrans = trans;
        this.view = v;
    }

    /** A job taken from the pool (a new one when it is empty), set to these values. */
    public static MoveViewJob getInstance(Object viewPortHandler, float xValue, float yValue, Object trans, View v) {
        MoveViewJob result;
        synchronized (pool) {
            result = pool.isEmpty() ? null : pool.remove(pool.size() - 1);
        }
        if (result == null) return new MoveViewJob(viewPortHandler, xValue, yValue, trans, v);
        result.mViewPortHandler = viewPortHandler;
        result.xValue = xValue;
        result.yValue = yValue;
        result.mTrans = trans;
        result.view = v;
        return result;
    }

    /**
     * A job that is already in the pool is added a second time here, whereas MPAndroidChart's pool
     * throws IllegalArgumentException for it.
     */
    public static void recycleInstance(MoveViewJob instance) {
        synchronized (pool) {
            pool.add(instance);
        }
    }

    @Override
    public void run() {
        recycleInstance(this);
    }
}
