package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solveno.multitimer.huawei.R;

/**
 * Base for the main screen layout (fragment_main): a top bar with the menu, delete, title, chart
 * and setting icons, the content container, the empty text and the bottom-end icons.
 */
public abstract class AbstractTimerMainBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backgroundAudio;
    @NonNull
    public final android.widget.FrameLayout bottomEndContainer;
    @NonNull
    public final android.widget.ImageView chartIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.FrameLayout contentContainer;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.widget.ImageView focusBack;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier leftIconBarrier;
    @NonNull
    public final android.widget.ImageView menuDelete;
    @NonNull
    public final android.widget.ImageView menuIcon;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier rightIconBarrier;
    @NonNull
    public final android.widget.ImageView settingIcon;
    @NonNull
    public final android.widget.ImageView timerModeChangeView;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topBar;

    /** The add icon: the setting icon, which turns edit mode on and off. */
    @NonNull
    public final android.widget.ImageView addIcon;
    /** The same add icon, as the menu's add action names it. */
    @NonNull
    public final android.widget.ImageView menuAddIcon;
    /** The background music icon shown in focus mode. */
    @NonNull
    public final android.widget.ImageView musicIcon;
    /** The mode icon, which switches between the grid and the single-timer pager. */
    @NonNull
    public final android.widget.ImageView modeControl;
    /** The same mode icon, as its click handler names it. */
    @NonNull
    public final android.widget.ImageView searchIcon;

    /**
     * Parameters run in alphabetical order of view name, as TimerMainBinding passes them.
     */
    public AbstractTimerMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backgroundAudio
        , android.widget.FrameLayout bottomEndContainer
        , android.widget.ImageView chartIcon
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.FrameLayout contentContainer
        , android.widget.TextView emptyText
        , android.widget.ImageView focusBack
        , androidx.constraintlayout.widget.Barrier leftIconBarrier
        , android.widget.ImageView menuDelete
        , android.widget.ImageView menuIcon
        , androidx.constraintlayout.widget.Barrier rightIconBarrier
        , android.widget.ImageView settingIcon
        , android.widget.ImageView timerModeChangeView
        , android.widget.TextView title
        , androidx.constraintlayout.widget.ConstraintLayout topBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundAudio = backgroundAudio;
        this.bottomEndContainer = bottomEndContainer;
        this.chartIcon = chartIcon;
        this.container = container;
        this.contentContainer = contentContainer;
        this.emptyText = emptyText;
        this.focusBack = focusBack;
        this.leftIconBarrier = leftIconBarrier;
        this.menuDelete = menuDelete;
        this.menuIcon = menuIcon;
        this.rightIconBarrier = rightIconBarrier;
        this.settingIcon = settingIcon;
        this.timerModeChangeView = timerModeChangeView;
        this.title = title;
        this.topBar = topBar;
        this.addIcon = settingIcon;
        this.menuAddIcon = settingIcon;
        this.musicIcon = backgroundAudio;
        this.modeControl = timerModeChangeView;
        this.searchIcon = timerModeChangeView;
    }

    /** The layout declares no variables. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** No observable fields are bound. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static AbstractTimerMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot);
    }
}
