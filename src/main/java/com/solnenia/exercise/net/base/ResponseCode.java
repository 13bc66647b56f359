/*
 * Status codes matched against server responses: 200 and 404 keep their HTTP meanings, while the
 * 4000x values are application codes for login, permission, method, parameter, database-operation
 * and token failures; no constant takes 40004.
 */
package com.solnenia.exercise.net.base;

public interface ResponseCode {

    /**
     * 成功
     */
    int SUCCESS = 200;

    /**
     * 请求的资源不存在
     */
    int NOT_FOUND = 404;


    /**
     * 需要进行登录验证的错误描述
     */
    int LOGIN_ERROR = 40001;

    /**
     * 操作被拒绝
     */
    int PERMISSION_ERROR = 40002;

    /**
     * 请求方式不被允许
     */
    int METHOD_ERROR = 40003;

    /**
     * 参数错误
     */
    int PARAM_ERROR = 40005;

    /**
     * INSERT错误
     */
    int INSERT_ERROR = 40006;

    /**
     * UPDATE错误
     */
    int UPDATE_ERROR = 40007;

    /**
     * DELETE错误
     */
    int DELETE_ERROR = 40008;

    /**
     * GET错误
     */
    int GET_ERROR = 40009;


    /**
     * token已经过期
     */
    int TOKEN_EXPIRE = 40010;

    /**
     * token为空
     */
    int TOKEN_NULL = 40011;


}
