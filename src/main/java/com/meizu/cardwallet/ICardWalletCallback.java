package com.meizu.cardwallet;

import android.os.Bundle;

/** Receives the outcome of one wallet operation: a result Bundle or an error code and text. */
public interface ICardWalletCallback {
    void onResult(Bundle result);

    void onError(int errorCode, String errorDesc);
}
