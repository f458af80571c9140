package app.net.callback;

import android.content.Context;
import android.util.Log;

import com.lordemex.clann.evaporate.bean.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Routes an API response: a success code goes to onSuccess, any other code or a network error
 * (code -1) to onFailure. The context may be null.
 */
public abstract class BaseCallback<T> implements Observer<BaseBean<T>> {

    /**
     * Both constructors ignore their arguments.
     */
    public BaseCallback(Context context) {
    }

    public BaseCallback(Context context, String text) {
    }

    public abstract void onSuccess(BaseBean<T> baseBean);

    public void onFailure(BaseBean<?> baseBean) {
        Log.w("BaseCallback", baseBean.getCode() + ": " + baseBean.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseBean<T> baseBean) {
        // isSuccess alone decides whether onSuccess or onFailure runs.
        if (baseBean.isSuccess()) {
            onSuccess(baseBean);
        } else {
            onFailure(baseBean);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A network error becomes a BaseBean with code -1, so onFailure sees one shape for both
        // kinds of failure.
        BaseBean<T> error = new BaseBean<>();
        error.setCode(-1);
        // Falls back to toString when the exception has no message.
        error.setMessage(e.getMessage() != null ? e.getMessage() : e.toString());
        onFailure(error);
    }

    @Override
    public void onComplete() {
    }
}
