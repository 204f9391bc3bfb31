CREATE TABLE IF NOT EXISTS seminar (
    id VARCHAR(20) PRIMARY KEY,
    course_id INT,
    description VARCHAR(255),
    sponsor VARCHAR(255),
    seminar_date DATE,
    open BOOLEAN,
    seat_count INT,
    registration_count INT,
    cost DOUBLE PRECISION,
    account_id VARCHAR(20)
);
