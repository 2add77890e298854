/*
 * Merges the setting-item attach listener and the timer layout binder with Hilt's
 * generated-component marker into one abstract type.
 */
package app.base;

import app.timer.layout.TimerLayoutBinder;
import app.ui.setting.listener.CompositeSettingItemAttachListener;
import dagger.hilt.internal.GeneratedComponent;

public abstract class DialogComponentBase implements CompositeSettingItemAttachListener, TimerLayoutBinder, GeneratedComponent {}
