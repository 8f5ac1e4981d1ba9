/*
 * Adapts OkHttp's background-thread Callback into main-thread hooks for subclasses, parsing the
 * reply with Gson into the type given at construction. onResponse reads the body as text, unwraps
 * a code/content envelope, and emits either the text or a parsed T, while onFailure only re-posts
 * the IOException. Both paths run through RxJava, observed on the Android main thread and, when an
 * RxAppCompatActivity or RxFragment was supplied, bound to its lifecycle through RxLifecycle so
 * delivery stops once that lifecycle ends. Subclasses implement _onResponse and may override
 * _onFailure (calling super) and _onFinished, which runs after each delivered success or failure.
 */
package com.jaldalin.ytqg.model.net;

import android.content.Context;
import android.support.annotation.CallSuper;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.jaldalin.ytqg.model.dao.entity.ReturnJson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * 请求调用的callback 类 可自行修改
 * @param <T> 反馈的处理体
 */
public abstract class OkHttpUICallBack<T> implements Callback {

    /**
     * Compared by its toString form against ReturnJson and String to pick the parsing branch in
     * onResponse; for any other type it is handed to Gson as the target type.
     */
    private Type mType;
    private Context mContext;
    /**
     * At most one of these two is set, by the matching constructor; onFailure and onResponse
     * prefer the activity when choosing a lifecycle transformer.
     */
    private RxAppCompatActivity rxActivity;
    private RxFragment rxFragment;
    /**
     * Gates the default handling in _onFailure; unShowDefaultMessage sets it false.
     */
    private boolean isShowDefaultFailedMessage = true;

    //需要返回数据的类型
    public OkHttpUICallBack(Type type) {
        // With no activity or fragment there is neither lifecycle binding nor a Context, so the
        // default path in _onFailure logs through Logger.
        this.mType = type;
    }

    //需要rxlifecycle 绑定以及取到context
    public OkHttpUICallBack(RxAppCompatActivity activity, Type type) {
        this(type);
        this.rxActivity = activity;
        this.mContext = activity;
    }

    //需要rxlifecycle 绑定以及取到context
    public OkHttpUICallBack(RxFragment fragment, Type type) {
        this(type);
        this.rxFragment = fragment;
        // getContext reads the fragment's host at construction time, so a fragment not yet
        // attached leaves mContext null.
        this.mContext = fragment.getContext();    //获取context
    }

    /**
     * 不使用默认提示，自行在onFailure自定义处理
     */
    public OkHttpUICallBack unShowDefaultMessage() {
        // Returns this so it can be chained right after construction; it must be called before the
        // request fails to have any effect.
        isShowDefaultFailedMessage = false;
        return this;
    }

    /**
     * 默认处理（打印日志）
     */
    @CallSuper
    protected void _onFailure(Call call, Throwable e) {
        // Default handling only logs e's message, and only when default messages are on and the
        // callback was built without an activity or fragment (mContext null); overrides that call
        // super keep this behaviour.
        if (isShowDefaultFailedMessage) {
            if (e instanceof ReturnJsonCodeException) {
                e.getMessage();
            } else if (e instanceof ConnectException || e instanceof IOException) {
            }
            if (mContext == null) {
                Logger.d(e.getMessage());
            }
        }
    }

    /**
     * 不论成功还是失败都会走该方法，用来关闭等待进度条等
     */
    protected void _onFinished() {

    }

    /**
     * 请求失败的回调，切换到主线程处理
     *
     * @param e 因异常导致的失败
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // The IOException is wrapped in a one-item Observable only to move from OkHttp's thread to
        // the main thread, optionally cut off by the lifecycle transformer.
        Observable.Transformer<IOException, IOException> transformer = null;
        if (rxActivity != null) {
            transformer = rxActivity.bindToLifecycle();
        } else if (rxFragment != null) {
            transformer = rxFragment.bindToLifecycle();
        }
        if (transformer != null) {
            Observable.just(e).observeOn(AndroidSchedulers.mainThread())
                      .compose(transformer)
                      .subscribe(new SimpleObserver<IOException>() {
                          @Override
                          public void onNext(IOException e) {
                              _onFailure(call, e);
                              _onFinished();
                          }
                      });
        } else {
            Observable.just(e).observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new SimpleObserver<IOException>() {
                          @Override
                          public void onNext(IOException e) {
                              _onFailure(call, e);
                              _onFinished();
                          }
                      });
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Chosen the same way as in onFailure: the activity's transformer first, then the
        // fragment's, otherwise none.
        Observable.Transformer<T, T> transformer = null;
        if (rxActivity != null) {
            transformer = rxActivity.bindToLifecycle();
        } else if (rxFragment != null) {
            transformer = rxFragment.bindToLifecycle();
        }
        // The body is read once into s on OkHttp's worker thread; the OnSubscribe below also runs
        // on this thread when subscribed, since no subscribeOn is applied, and only delivery moves
        // to the main thread.
        final String s = response.body().string();    //取到返回的数据(必须先先body().string())
        //对返回值进行处理（包括code==0,同时对返回的对象进行各种异常的二次处理）
        Observable<T> observable = Observable
                .create(new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(Subscriber<? super T> subscriber) {
                        Gson gson = new Gson();
                        String str = s;
                        //如果是ReturnJson为返回类
                        if (mType.toString().equals(ReturnJson.class.toString())) {
                            try {
                                ReturnJson json = gson.fromJson(s, ReturnJson.class);
                                if (json.getCode() == 0)
                                    throw Exceptions.propagate(new ReturnJsonCodeException(json.getContent()));
                                else
                                    subscriber.onNext((T) json);
                            } catch (Exception e) {
                                // This catch also receives the code-0 exception thrown just above
                                // and re-wraps it with the same message, so the observer sees one
                                // ReturnJsonCodeException either way; a Gson parse failure lands
                                // here too.
                                throw Exceptions.propagate(new ReturnJsonCodeException(e.getMessage()));
                            }
                            subscriber.onCompleted();
                        } else {
                            //带有code与content的返回先取出content；要求返回String时不再解析直接返回
                            if (s.contains("\"code\"") && s.contains("\"content\"")) {
                                // The check is textual, so any body containing both quoted keys is
                                // treated as an envelope. Example: {"code":1,"content":"[1,2]"}
                                // with a List type leaves str as "[1,2]" for Gson to parse; with
                                // code 0 the content becomes the error message instead.
                                ReturnJson json = gson.fromJson(s, ReturnJson.class);
                                if (json.getCode() == 0)
                                    throw Exceptions.propagate(new ReturnJsonCodeException(json.getContent()));
                                else
                                    str = json.getContent();
                            }
                            // A String type receives str as is: the unwrapped content for an
                            // envelope, otherwise the raw body.
                            if (mType.toString().equals(String.class.toString())) {
                                subscriber.onNext((T) str);
                                subscriber.onCompleted();
                            } else try {
                                // Any other type is parsed from str by Gson; a parse failure is
                                // printed and rethrown as ReturnJsonCodeException.
                                T t = gson.fromJson(str, mType);
                                subscriber.onNext(t);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                e.printStackTrace();
                                throw Exceptions.propagate(new ReturnJsonCodeException(e.getMessage()));
                            }
                        }
                    }
                });

        // Exceptions thrown inside the OnSubscribe are routed by RxJava's subscribe to onError, so
        // parse failures and code-0 replies reach _onFailure with a null Call.
        Observer<T> observer = new SimpleObserver<T>() {
            @Override
            public void onCompleted() {
                _onFinished();
            }

            @Override
            public void onError(Throwable e) {
                _onFailure(null, e);
                _onFinished();
            }

            @Override
            public void onNext(T t) {
                //最终核心操作（处理返回值）
                try {
                    // An IOException from the subclass is rethrown unchecked so RxJava's safe
                    // subscriber turns it into onError, after which _onFailure and _onFinished
                    // run.
                    _onResponse(call, t);
                } catch (IOException e) {
                    throw Exceptions.propagate(e);
                }
            }
        };
        // The lifecycle transformer is composed before the thread hop so the binding covers the
        // parsing stream; subscribing here is what triggers the parse.
        if (transformer == null) {
            observable.observeOn(Schedulers.immediate())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(observer);
        } else {
            observable.compose(transformer)
                      .observeOn(Schedulers.immediate())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(observer);
        }
    }

    /**
     * Called on the main thread with the parsed value and the Call that OkHttp passed to
     * onResponse.
     */
    protected abstract void _onResponse(Call call, T t) throws IOException;
}
