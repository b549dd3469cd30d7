/*
 * Validates field values by matching them against Extras.MOBILE_PATTERN through
 * RegexpFieldValueValidator.
 */
package org.zalvelix.smartbc.field.validator

import org.zalvelix.smartbc.ui.Extras

class RuMobileFieldValueValidator : RegexpFieldValueValidator(Extras.MOBILE_PATTERN)
