package cn.telvedor.mylove.action.entity

/**
 * Every field starts as an empty string, so an unset value reads as "" and never null.
 */
class Content {

    /**规则编号 */
    var code = ""

    /**规则标题 */
    var title = ""

    /**回答内容 */
    var answer = ""
}
