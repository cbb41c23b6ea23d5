// Stand-in for the IM SDK: the result codes the code compares against.
package com.netease.nimlib.sdk;

/**
 * Only three codes are declared here; the SDK's ResponseCode holds many more.
 */
public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EXCEPTION = 1000;
    int RES_IN_BLACK_LIST = 7101;
}
