/*
 * Gson-mapped envelope for API replies: code selects the outcome, data holds the typed payload on
 * success, and the other fields carry text and dialog details that ResponseMapper reads on error
 * codes.
 */
package app.http.rx;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;

/**
 * Description: 通用response body
 */
public class BaseResponse<T> {

    @SerializedName("data")
    public T data;
    /**
     * 0 成功，其它值为错误码
     */
    @SerializedName("code")
    public int code;

    @SerializedName("info")
    public String info;

    @SerializedName("status")
    public String status;

    @SerializedName("content")
    public String content;

    @SerializedName("button")
    public ButtonInfo button;

    @SerializedName("rate_list")
    public String rateList;

    /**
     * Read for code 207, where an empty nested status is filled from the top-level status.
     */
    @SerializedName("data_err")
    public ErrorDialogInfo dataError;

}
