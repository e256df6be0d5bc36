package com.braronix.commonsdk.core;

import com.braronix.commonsdk.entity.BaseResponse;

import io.reactivex.functions.Function;

/** Unwraps a response's data; a failed response becomes an error with the server's message. */
public class BaseResponseRxMapper<T> implements Function<BaseResponse<T>, T> {

    @Override
    public T apply(BaseResponse<T> response) {
        if (!response.isSuccess()) {
            throw new IllegalStateException(response.getMessage());
        }
        return response.getData();
    }
}
