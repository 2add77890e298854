package t.p;

/** Stands for androidx.lifecycle.LifecycleService under the short name the code uses. */
public class o extends androidx.lifecycle.LifecycleService {
}
