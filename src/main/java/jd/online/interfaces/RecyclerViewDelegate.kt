/*
 * Callback interface: one hook takes an Int position, the other takes nothing.
 */
package jd.online.interfaces

interface RecyclerViewDelegate {

    fun panaSelected(pos: Int)
    fun reloadFooterView()

}
