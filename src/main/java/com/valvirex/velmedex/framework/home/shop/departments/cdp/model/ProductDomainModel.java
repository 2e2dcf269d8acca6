/*
 * Abstract base for product domain models that only subclasses can construct, through the public
 * constructor taking a DefaultConstructorMarker.
 */
package com.valvirex.velmedex.framework.home.shop.departments.cdp.model;

import internal.DefaultConstructorMarker;

public abstract class ProductDomainModel
{
    private ProductDomainModel()
    {
    }

    // Synthetic constructor used by the subclasses.
    public ProductDomainModel(DefaultConstructorMarker marker)
    {
        this();
    }
}
