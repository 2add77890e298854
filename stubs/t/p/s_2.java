package t.p;

import androidx.lifecycle.MutableLiveData;

/**
 * Stands for androidx.lifecycle.MutableLiveData under the short name the code uses: d() is
 * getValue(), i(value) is setValue(value).
 */
public class s_2<T> extends MutableLiveData<T> {
    public s_2() {
        super();
    }

    public s_2(T value) {
        super(value);
    }

    public T d() {
        return getValue();
    }

    public void i(T value) {
        setValue(value);
    }
}
