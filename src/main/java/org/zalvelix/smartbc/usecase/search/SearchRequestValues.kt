/*
 * Carries a search query plus a page size and offset, shared by the search use cases.
 */
package org.zalvelix.smartbc.usecase.search

import org.zalvelix.smartbc.usecase.UseCase

class SearchRequestValues(val searchStr: String, val itemsCount: Int, val offset: Int) : UseCase.RequestValues
