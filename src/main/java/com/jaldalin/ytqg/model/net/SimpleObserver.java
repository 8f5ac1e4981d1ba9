/*
 * Gives the RxJava Observer callbacks empty bodies so subclasses override only what they need; an
 * error reaching a subclass without its own onError is ignored.
 */
package com.jaldalin.ytqg.model.net;

import rx.Observer;

/**
 * 空实现的 Observer，按需覆盖
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
