package com.qrcode.scanner.canoiwy;

// The sizes of native ads and banners that an app asks for.
public enum ADSize {
    SMALL,
    MEDIUM,
    BIG
}
