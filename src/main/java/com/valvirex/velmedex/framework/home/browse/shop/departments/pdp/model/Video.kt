/*
 * Holds one video entry with its sequence number, id, type, url, media type, thumbnail url and
 * type, and an Image, none of them nullable.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class Video(val sequenceNumber: Int,

                 val id: String,

                 val type: String,

                 val url: String,

                 val mediaType: String,

                 val thumbnailImageUrl: String,

                 val thumbnailImageType: String,

                 val image: Image)
