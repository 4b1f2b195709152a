package com.miletro.miletro.base.activity;

/**
 * Base for screens without a presenter: the BaseActivity2 frame (layout, toolbar, transitions,
 * loading dialog) with nothing injected.
 */
public abstract class SimpleActivity extends BaseActivity2 {
}
