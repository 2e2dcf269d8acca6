/*
 * Holds division, department, class and subclass descriptions, plus a hierarchy id and department
 * number, all as non-null strings.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class MerchandiseHierarchy (
    val divisionDescription: String,
    val departmentDescription: String,
    val classDescription: String,
    val subclassDescription: String,
    val merchHierarchyId: String,
    val departmentNumber: String
)
