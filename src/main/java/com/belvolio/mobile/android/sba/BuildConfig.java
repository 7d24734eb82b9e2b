package com.belvolio.mobile.android.sba;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.yinzcam.venues.sba";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 2020300;
  public static final String VERSION_NAME = "2.2.3";
  public static final String CONTENTFUL_SPACE = "YOUR_CONTENTFUL_SPACE_ID";
  public static final String CONTENTFUL_TOKEN = "S3d0S3VNelFsMW4xMmNQMkFxZ0g4UW1uaFItTFN6MExZNDg0WVp5WGw5b210dEdtb3k4czV3N3JfZDFFUQ==";
  public static final String MC_APP_ENDPOINT = "https://YOUR_MC_TENANT.device.marketingcloudapis.com/";
  public static final String MC_APP_ID = "S3d0S3VNelFsMW4xMmNQMkFxNTEzNGU4YjctYTBlMC00YzFhLWI5ZDEtNmQzOGQ3YjlkMjYx";
  public static final String MC_ACCESS_TOKEN = "S3j7T6QVcrPvIU9eKzTYIlCpn4f2D3BZVyJyzGFhxXEtrqZjrZvQbMcV";
  public static final String FCM_SENDER_ID = "YOUR_FCM_SENDER_ID";
  public static final String BRANCH_KEY = "S3d0S3VNelFsMW4xMmNQMkFxa2V5X2xpdmVfa2JVQ3ZpQWxoWUY1TnpsM3FkTWlNaWhpRkVtY2h4QmQ=";
  public static final String PROD_PING_CLIENT_ID = "S3d0S3VNelFsMW4xMmNQMkFxZWE2YjkwNzktYTBiZi00Y2QxLWJjNTAtZDdjNzYyNjFiN2Nh";
  public static final String PING_API_KEY = "S3d0S3VNelFsMW4xMmVENyVnHjRoKVS2LZO0HBCwHDDhKRQwAEJ6PrGfLaM3J3S6DLRrDHJlTVm5YQY3BqIxDSAbSAKvZJU9VpXtFKi7GpfhNVVtPzwvEEO5AHB7CnA4TYEaEFM5CyUpPBB1DcKfDaYoPJd6BjD0HBQ8EYW0PtTcIIQjOkXgIMRuVrElSDJpFXizYAufTYSjHTOwUmBgORh6PBcdBGceBVoeEII0LWKhN1G7MqfyAXuhRoE9UKYyHGJdH8P9BgI9BBq5HcT8BcZhDzFrE9EuJJT4PKG3CXR4ZfIiKqUfXUG7Tmo8WlWpMQWvHAMxOvUjUVVkFXW6NIjkEAddChUdSVYuPyH9HEJ1Vs==";
  public static final String PING_DELETE_ACCOUNT_ENDPOINT = "https://orchestrate-api.pingone.ca/v1/company/YOUR_COMPANY_ID/policy/YOUR_POLICY_ID/start";
  public static final String ROVER_TOKEN = "S3d0S3VNelFsMW4xMmNQMkFxNzU1YWMwNDQ2ZDZjODczOTNlODZjMDMyZDQxN2U1YzMwYmMwMjU4Yg==";
  public static final String TICKETMASTER_API_KEY = "S3d6V0SFsuJcOW6aFaCSIzXkjP5VcbLEN1PQAZCRq9JzyL0xm0IGH82IaUzsNzQ2qvr=";
}
