/*
 * Wraps a server response made of an int code, a message, a head and a payload of type T.
 * isSuccess compares the code with a shared static success code.
 */
package com.lordemex.clann.evaporate.bean;

public class BaseBean<T> {

    /**
     * Because this is static, setSuccessCode changes what isSuccess returns for every instance at
     * once. It starts at 1, so code 1 means success by default.
     */
    private static int SUCCESS_CODE = 1;
    private int code;
    private String message;
    private String head;
    private T data;

    public boolean isSuccess() {
        return getCode() == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getHead() {
        return head;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setData(T data) {
        this.data = data;
    }

    public static int getSuccessCode() {
        return SUCCESS_CODE;
    }

    public static void setSuccessCode(int successCode) {
        SUCCESS_CODE = successCode;
    }

    @Override
    public String toString() {
        // Prints code, message and data, but leaves out head.
        final StringBuilder sb = new StringBuilder("Respones{");
        sb.append("code=").append(code);
        sb.append(", message='").append(message).append('\'');
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
