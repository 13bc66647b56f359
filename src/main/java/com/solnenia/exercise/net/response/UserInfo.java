package com.solnenia.exercise.net.response;

/**
 * 登陆返回
 */

public class UserInfo {
    /**
     * id is a String. ImagePresenter sends it as the userid part of every upload.
     */
    public String id;
    public String uname;
    public String head_img;
    public String name;
    public String nickname;

    //token
    public String token;

    //手机号
    public String tel;

    //性别 0 男 1 女 其他·保密
    public int sex;

    //备注
    public String remark;

    //登陆 取绑定备注
    public String remark_qq;
    public String remark_weibo;



    //默认  进outine 用这个
    public ExerciseTypes.ExerciseTypeData exam_type_1st; //正常的一级
    public ExerciseTypes.ExerciseTypeData exam_type_2nd; //去掉 正常的二级的三级  正常的二级(以上)
}
