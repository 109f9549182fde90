/*
 * Converts a dimension resource to pixels with the application's resources, so callers need no
 * Context.
 */
package com.meizu.mznfcpay.utils;

import com.meizu.mznfcpay.MeizuPayApp;

public class DimenUtils {
    public static int getDimenPixelSize(int dimenXmlId) {
        return MeizuPayApp.get().getResources().getDimensionPixelSize(dimenXmlId);
    }
}
