/*
 * Turns raw meter descriptions and their per-meter history into a DomainMeters collection split
 * into electricity and water meters. compose first counts meter kinds with getMeterTypes, then
 * sorts each meter's history and hands it to add, which emits one DomainMeter per tariff register.
 * createDomainMeter builds the meta info, keeps only the history values of that register through
 * getDomainHistory, and attaches the meter number only when the counted kind exceeds one. Meters
 * with an unrecognised type string produce nothing.
 */
package org.zalvelix.smartbc.usecase.meters

import org.zalvelix.common.model.MeterHistoryItem
import org.zalvelix.common.model.MeterInfo
import org.zalvelix.common.model.domain.DomainMeter
import org.zalvelix.common.model.domain.DomainMeterHistoryItem
import org.zalvelix.common.model.domain.DomainMeterInfo
import org.zalvelix.common.model.domain.DomainMeters

class DomainMetersComposer {

    fun compose(availableMeters: List<MeterInfo>, historyList: Map<String, List<MeterHistoryItem>>): DomainMeters {
        val meterTypes = getMeterTypes(availableMeters)

        val meters = DomainMeters()

        for (mi in availableMeters) {
            val h = historyList[mi.id]
            // newest entries first
            val history = h?.sortedBy { it.submittedDateIso8601 }?.reversed()
            // A meter with no history entry still gets a DomainMeter, just with an empty history.
            val actualHistory = history ?: emptyList()

            add(meters, mi, actualHistory, meterTypes)
        }

        return meters
    }

    // Type codes: 0 cold water, 1 hot water, 10 single tariff,
    // 11 day, 12 night, 13 peak, 14 shoulder, 15 off-peak
    private fun add(meters: DomainMeters, mi: MeterInfo, mh: List<MeterHistoryItem>, meterTypes: HashMap<String, Int>) {
        // Matching is exact string comparison; a type outside these cases falls to else and the
        // meter is dropped.
        when (mi.type) {
            "electricity_single" -> meters.addElectricityMeter(createDomainMeter(mi, mh, 10, mi.value.reading, meterTypes))

            "electricity_triple" -> {
                // A triple-rate meter yields three entries in the order peak (13), off-peak (15),
                // shoulder (14), not in numeric code order.
                meters.addElectricityMeter(createDomainMeter(mi, mh, 13, mi.value.peak, meterTypes))
                meters.addElectricityMeter(createDomainMeter(mi, mh, 15, mi.value.offPeak, meterTypes))
                meters.addElectricityMeter(createDomainMeter(mi, mh, 14, mi.value.shoulder, meterTypes))
            }

            "hot_water", "HotWaterAreaMeter" -> meters.addWaterMeter(createDomainMeter(mi, mh, 1, mi.value.reading, meterTypes))

            "cold_water", "ColdWaterAreaMeter" -> meters.addWaterMeter(createDomainMeter(mi, mh, 0, mi.value.reading, meterTypes))

            "electricity_double" -> {
                meters.addElectricityMeter(createDomainMeter(mi, mh, 11, mi.value.day, meterTypes))
                meters.addElectricityMeter(createDomainMeter(mi, mh, 12, mi.value.night, meterTypes))
            }

            else -> {
                //nothing to do
            }
        }
    }

    private fun createDomainMeter(mi: MeterInfo, mh: List<MeterHistoryItem>, type: Int, value: Int, meterTypes: HashMap<String, Int>): DomainMeter {
        val metaInfo = DomainMeterInfo.DomainMeterInfoBuilder()
                .setId(mi.id)
                .setType(type)
                .setValue(value)
                .build()

        val history = getDomainHistory(type, mh)
        val typeCounter = meterTypes[mi.type]

        // For one single-tariff and one two-tariff meter, every electricity key counts 2, so all
        // three resulting entries carry the number; a lone hot-water meter counts 1 and gets none.
        return if (typeCounter != null && typeCounter > 1) {
            DomainMeter(metaInfo, history, mi.number)
        } else {
            DomainMeter(metaInfo, history)
        }
    }


    private fun getDomainHistory(typeCode: Int, mh: List<MeterHistoryItem>): ArrayList<DomainMeterHistoryItem> {
        val l = ArrayList<DomainMeterHistoryItem>()

        mh.forEach {
            val value = when (typeCode) {
                // The value is force-unwrapped, so a history entry with a null value throws and
                // aborts the whole compose.
                10, 1, 0 -> it.value!!.reading
                13 -> it.value!!.peak
                12 -> it.value!!.night
                11 -> it.value!!.day
                15 -> it.value!!.offPeak
                14 -> it.value!!.shoulder
                else -> -1
            }

            // -1 doubles as the marker for an unknown code, so a stored reading of exactly -1 is
            // dropped as well.
            if (value != -1) {
                l.add(DomainMeterHistoryItem(value, it.submittedDateIso8601))
            }
        }
        return l
    }


    fun getMeterTypes(meters: List<MeterInfo>): HashMap<String, Int> {
        val ret = HashMap<String, Int>()

        meters.forEach {
            when (it.type) {
                "electricity_single", "electricity_triple", "electricity_double" -> {
                    // Any electricity meter raises all three electricity keys, so electricity
                    // meters are counted as one pooled kind while each water type string is
                    // counted on its own.
                    addMeterType(ret, "electricity_single")
                    addMeterType(ret, "electricity_double")
                    addMeterType(ret, "electricity_triple")
                }

                "hot_water", "HotWaterAreaMeter", "cold_water", "ColdWaterAreaMeter" -> {
                    addMeterType(ret, it.type)
                }
            }
        }

        return ret
    }

    private fun addMeterType(ret: HashMap<String, Int>, type: String) {
        val count = ret[type]

        if (count != null) {
            ret[type] = count + 1
        } else {
            ret[type] = 1
        }
    }

}
