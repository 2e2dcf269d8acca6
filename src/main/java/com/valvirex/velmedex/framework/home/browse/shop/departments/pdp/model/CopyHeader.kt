/*
 * Holds a copy block with an id, name, label, optional description, a list of bullet strings and a
 * list of Links.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class CopyHeader (
    val id: String,
    val name: String,
    val label: String,
    val description: String?,
    val bullets: List<String>,
    val links: List<Links>
)
