/*
 * Pairs a search query with its matching addresses and an optional location.
 */
package org.zalvelix.common.model.location

class SearchLocationResult(val searchQuery: String,
                           val addressList: List<Address>,
                           val location: Location?)
