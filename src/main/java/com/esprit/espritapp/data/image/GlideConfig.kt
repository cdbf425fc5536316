/*
 * Makes ImageModule concrete as GlideConfig, adding no members of its own.
 */
package com.esprit.espritapp.data.image

import imaging.ImageModule

class GlideConfig : ImageModule()
