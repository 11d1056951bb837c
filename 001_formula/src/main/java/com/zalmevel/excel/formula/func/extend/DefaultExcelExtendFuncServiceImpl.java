/*
 * Checks the first argument of an Excel formula extension function and passes the text work to
 * StringFormulaService. The bean name excel_text_default splits on underscores into module excel,
 * return type text and function name default, and ExcelSpringContextUtils registers it under those
 * three parts. validate rejects only an empty argument list and logs what kind of value the first
 * argument is. execute needs a DataType as its first argument: it logs that argument's content and
 * option text, then passes every argument through unchanged.
 */
package com.zalmevel.excel.formula.func.extend;

import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.func.extend.annotation.ExcelFunc;
import com.zalmevel.excel.formula.func.string.StringFormulaService;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.standard.FuncDataType;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 默认模块中的函数实例
 */
// Bean 名称格式：模块_返回类型_函数名
@Service("excel_text_default")
@ExcelFunc(title = "default", desc = "描述函数作用", dataType = FuncDataType.STRING, category = "填写所属分类", module = "excel")
public class DefaultExcelExtendFuncServiceImpl implements ExcelExtendFuncService {

    protected final static Logger logger = LoggerFactory.getLogger (DefaultExcelExtendFuncServiceImpl.class);

    Map<String, String> extendMap = new HashMap<>();


    /**
     * Filled by Spring field injection; neither constructor sets it.
     */
    @Autowired
    StringFormulaService stringFormulaService;

    public DefaultExcelExtendFuncServiceImpl() {
    }

    public DefaultExcelExtendFuncServiceImpl(Map<String, String> extendMap) {
        this.extendMap=extendMap;
    }

    /**
     * 函数具体执行实体，所有产品涉及数字的计算，都不能采用 parseDouble方式，会损失精确度，使用new BigDecimal
     */
    @Override
    public DataType execute(Object... objects) {

        // 获取计算函数中的第一个参数，数据类型均是小写 number、string、option
        // 如果是选项和公共的数字、文本类型，均通过getContent获取内容
        Object param = objects[0];

        // A first argument that is not a DataType, including a constant or null, leads to the
        // RuntimeException below. A DataType is delegated even when its content is null or empty;
        // only the logging is skipped in that case.
        if (param instanceof DataType) {
            DataType dataType = (DataType) param;

            // 取通用值
            if (dataType.getContent() != null && StringUtils.isNotEmpty(dataType.getContent().toString())) {
                logger.info("所有类型变量的通用值获取方式：" + dataType.getContent());

                // 只有选项类型，需要获取展示内容使用，其他类型直接使用 getContent
                String optionContent = dataType.getOptionContent();
                logger.info("选项型变量的文本值：" + optionContent);
            }

            // 及涉及业务功能放入外部接口
            return stringFormulaService.text (objects);
        }else{
            throw  new RuntimeException("yuichangle");
        }
    }

    /**
     * 特殊函数返回自定义值
     */
    @Override
    public Object executeRetObj(Object... objects) {
          // Always returns null, whatever the arguments.
          return null;
    }

    /**
     * 函数参数校验的统一函数，函数需要的具体校验自行在该类中处理
     */
    @Override
    public DataType validate(Object... objects) {
        // 先校验是否为空，均需要校验

        if(objects.length == 0){
            // Only an empty argument list is rejected. Every other input, whether a DataType or a
            // constant, reaches the fixed return at the end.
            throw new RuntimeException (SystemEnv.getHtmlLabelName(200857L,"函数入参不能为空") );
        }

        if(objects[0] instanceof DataType){
            DataType dataType  = (DataType)objects[0];
            // 获取参数的真实类型，返回string、 number、 option 他们的参数值需要通过 getContent去获取
            String paramType = ExcelParamUtil.getParamType (dataType);

            // The type changes only the log message. An unrecognised type name falls to default
            // and is accepted without error.
            switch (paramType) {
                case "string":
                    logger.info("参数为文本");
                    break;
                case "number":
                    logger.info("参数为数字");
                    break;
                case "option":
                    logger.info("参数为选项");
                    break;
                default:
                    break;
            }
        }else{
            // 常量

            logger.info("入参为常量");
        }


        // The same number-typed result comes back for text, number, option and constant inputs
        // alike.
        return new DataType("number","1");

    }

}
