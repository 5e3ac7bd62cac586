package Z

object m_2 {
    /**
     * Returns true for every element that is not an l_2.
     */
    val a: (Element) -> Boolean =
        { it !is l_2 }
}
