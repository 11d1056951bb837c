/*
 * Runtime-retained marker for classes or methods that define a modelling formula function, giving
 * its title, description, return type, category and module; title and module have no default and
 * must always be supplied.
 */
package com.zalmevel.excel.formula.func.extend.annotation;

import com.zalmevel.excel.formula.util.standard.FuncDataType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 建模函数注册注解
 */
//只能在class和method上进行注解
@Target({
        ElementType.METHOD,
        ElementType.TYPE
})
//运行时加载
@Retention (RetentionPolicy.RUNTIME)
public @interface ExcelFunc{


    //标题，必须加,其注册出来的函数名
	String title() ;

	//描述
	String desc() default "";

	// 函数的返回类型
	FuncDataType dataType() default FuncDataType.STRING;
	
	//所属分类
	String category() default "";

	//所属模块 此注解记得修改为该函数的模块，或者直接在service的初始化 中使用_进行属于模块标记
	String module() ;




}
