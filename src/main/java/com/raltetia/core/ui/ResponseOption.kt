package com.raltetia.core.ui

/** A response option an offer shows (yes/no buttons); the UI model behind a response button implements it. */
interface ResponseOption
