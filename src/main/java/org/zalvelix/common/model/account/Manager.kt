package org.zalvelix.common.model.account

/**
 * The manager of an account, named in the escalation form.
 */
class Manager(id: Long, name: String?, surname: String?, patronymic: String?) : AccountCompact(id, name, surname, patronymic)
