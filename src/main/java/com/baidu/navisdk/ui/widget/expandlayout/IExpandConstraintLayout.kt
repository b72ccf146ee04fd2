/*
 * Callbacks an expandable layout implements to refresh all dynamic-area items, a single item by
 * tag and index, or the fixed bottom area.
 */
package com.baidu.navisdk.ui.widget.expandlayout

interface IExpandConstraintLayout {

    /**
     * 更新动态区view块状态
     * @param isByOrientationChange 是否由横竖屏切换状态触发的更新
     */
    fun onUpdateAllDynamicItem(isByOrientationChange: Boolean = false)

    /**
     * 更新动态区某个view块状态
     */
    fun onUpdateDynamicItem(tag: String?, index: Int)

    /**
     * 更新底部固定区域
     */
    fun onUpdateBottomFixedView()

}
