/*
 * Exposes one public string constant, "division", named as the department division type.
 */
package com.valvirex.velmedex.domain.home.shop.departments.model;

public final class DepartmentModelKt {
    public static final String DEPARTMENT_DIVISION_TYPE = "division";
}
