package com.miletro.aop.trace;

import android.util.Log;

import org.aspectj.lang.JoinPoint;

/**
 * Receives the "after execution" hook that the traced Activity methods (lifecycle and menu
 * callbacks) call from their finally block. It logs which method of which class finished. It must
 * never throw: a throw from a finally block would replace the method's own result or exception.
 */
public class TraceManager {

    private static final String TAG = "TraceManager";
    private static final TraceManager INSTANCE = new TraceManager();

    private TraceManager() {
    }

    public static TraceManager aspectOf() {
        return INSTANCE;
    }

    public void afterExecution(JoinPoint joinPoint) {
        try {
            String method = joinPoint.getSignature().getName();
            Object target = joinPoint.getThis();
            String className = target != null ? target.getClass().getSimpleName()
                    : joinPoint.getSignature().getDeclaringTypeName();
            Log.d(TAG, className + "." + method + " finished");
        } catch (Throwable ignored) {
            // Tracing is best effort only.
        }
    }
}
