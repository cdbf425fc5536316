/*
 * Exponential moving average over a stream of samples; each instance keeps one running value, so
 * it serves exactly one signal.
 */
package com.cyrevik.androidsdk.utils;

public class ExponentialSmoother {

    private double alpha;
    private double smoothedValue;
    private double rawValue;
    private boolean initialized;

    public ExponentialSmoother(double alpha) {
        this.alpha = alpha;
        smoothedValue = 0.0;
        rawValue = 0.0;
        initialized = true;
    }

    public double smooth(double rawVal) {
        rawValue = rawVal;

        // The first sample passes through unchanged and later ones blend in with weight alpha,
        // e.g. alpha 0.5 fed 10 then 20 returns 10, then 15.
        if (initialized) {
            smoothedValue = rawValue;
            initialized = false;
        } else {
            smoothedValue = alpha * rawValue + (1.0 - alpha) * smoothedValue;
        }

        return smoothedValue;
    }
}
