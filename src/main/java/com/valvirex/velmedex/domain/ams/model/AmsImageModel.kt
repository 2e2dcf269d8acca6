package com.valvirex.velmedex.domain.ams.model

/** The image names of a content element, by their key. */
class AmsImageModel(val names: Map<String, String> = emptyMap())
