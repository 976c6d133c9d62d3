/*
 * Keeps a back stack of page paths in which paths differing only after '?' count as one page;
 * visiting a page already present replaces that entry and drops everything after it.
 */
package app.graphics

class PageHistory {

    val pages = ArrayList<String>()

    fun getPreviousPage():String? {
        // The entry before the last is the previous page; fewer than two entries gives null.
        return if (pages.size < 2) null else pages[pages.size - 2]
    }

    /** Returns true when was not in the history */
    fun visit(pagePath:String):Boolean {
        val pageRaw = stripQuery(pagePath)

        for (i in 0 until pages.size) {
            val pageToCompare = pages[i]
            val pageToCompareRaw = stripQuery(pageToCompare)
            if (pageToCompareRaw == pageRaw) {
                // For [a, b?x=1, c], visiting "b?x=2" leaves [a, b?x=2] and returns false.
                pages[i] = pagePath
                pages.subList(i + 1, pages.size).clear()
                return false
            }
        }

        pages.add(pagePath)
        return true
    }

    override fun toString():String {
        return super.toString()
    }

    companion object {
        fun samePage(page1Path:String, page2Path:String):Boolean {
            return stripQuery(page1Path) == stripQuery(page2Path)
        }

        private fun stripQuery(s:String):String {
            val p = s.indexOf('?')
            return if (p == -1) s else s.substring(0, p)
        }
    }

}
