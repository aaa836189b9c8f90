package com.fenlarel.logkmpanion.domain

/**
 * Kind of a log line; a Log stores only whether it is an ERROR.
 */
enum class LogType {
    /**
     * Used by LogsRepository.log when no type is passed.
     */
    DEFAULT,
    ERROR,
}
